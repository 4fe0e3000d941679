/*
 * Single shared Bluetooth LE scanner that uses BluetoothLeScanner on API 21 and above and the
 * legacy startLeScan below that. startScan stores the caller's callback, checks that the adapter
 * is enabled and starts a scan unless one is already marked as running. Every device found is
 * passed to that callback with code 200. A scan failure on the newer API passes a null device with
 * the platform error code. mScanning, the cached scanner and the callback are shared by all
 * callers; a new startScan replaces the callback even when it returns an error code.
 */
package com.zalnebex.cxcz.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

public class BluTothManager {

    /**
     * Return values of startScan. A null device in the callback marks a failure, because platform
     * error codes are small integers that can equal these constants.
     */
    public final static int CODE_LE_UNENABLE = 1;
    public final static int CODE_LE_SCANING = 2;
    public final static int CODE_LE_SCAN_START_OK = 3;
    public final static int CODE_LE_SCAN_DEVICE_OK = 200;


    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mBLEScanner;
    /**
     * Set when a scan starts and cleared only by stopScan, so a failed scan still blocks later
     * starts with CODE_LE_SCANING until stopScan is called.
     */
    private boolean mScanning = false;

    /**
     * Receives results from both scan paths; it is replaced on every startScan call.
     */
    private ScanCallBack scanCallBack;
    private static BluTothManager gInstance = null;

    private BluTothManager() {
    }

    /**
     * Creates the instance lazily while holding the class lock, so concurrent first calls still
     * share one instance.
     */
    public static BluTothManager getInstance() {
        synchronized (BluTothManager.class) {
            if (gInstance == null) {
                synchronized (BluTothManager.class) {
                    gInstance = new BluTothManager();
                }
            }
        }
        return gInstance;
    }

    /**
     * The callback is stored before any check, so even a call that returns CODE_LE_UNENABLE or
     * CODE_LE_SCANING redirects results of a scan already running to the new callback.
     */
    public int startScan(Context context, ScanCallBack callBack) {
        scanCallBack = callBack;

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return CODE_LE_UNENABLE;
        }

        if (mScanning) {
            return CODE_LE_SCANING;
        } else {
            // LOLLIPOP is API 21; stopScan uses the same check, so stopping always goes through
            // the API that started the scan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startScanApi5(mBluetoothAdapter);
            } else {
                startScanApi4(mBluetoothAdapter);
            }
            return CODE_LE_SCAN_START_OK;
        }
    }

    public void stopScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stopScanApi5();
        } else {
            stopScanApi4();
        }
    }


    private void startScanApi4(BluetoothAdapter btAdapter) {
        mScanning = true;
        btAdapter.startLeScan(mLeScanCallback4);
    }

    private void stopScanApi4() {
        mScanning = false;
        // When Bluetooth has been switched off, only the flag is cleared and no stop call is made
        // to the adapter.
        if (mBluetoothAdapter != null && mBluetoothAdapter != null
                && mBluetoothAdapter.isEnabled()
                && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback4);
        }
    }

    private void stopScanApi5() {
        mScanning = false;
        if (mBLEScanner != null && mBluetoothAdapter != null
                && mBluetoothAdapter.isEnabled()
                && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            mBLEScanner.stopScan(mScanCallback5);
        }
    }

    private void startScanApi5(BluetoothAdapter btAdapter) {
        mScanning = true;

        // The scanner is fetched on the first start and reused afterwards, so it stays tied to the
        // adapter seen at that time.
        if (mBLEScanner == null) {
            mBLEScanner = btAdapter.getBluetoothLeScanner();
        }

        // Low-latency mode reports results fastest; on API 23 and above every match is reported,
        // with sticky matching.
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        }
        // Null filters mean every advertising device is reported, with no filtering by service or
        // address.
        mBLEScanner.startScan(null, builder.build(), mScanCallback5);
    }

    /**
     * Scan callback for SDK versions below 5.0
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback4 = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The legacy path receives devices only; rssi and scanRecord are not forwarded.
            if (device == null) return;
            if (scanCallBack != null) {
                scanCallBack.onGetScanResult(device,CODE_LE_SCAN_DEVICE_OK);
            }
        }
    };

    /**
     * Scan callback for SDK version 5.0+
     */
    private ScanCallback mScanCallback5 = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Results without a device are dropped, so receivers never get a null device paired
            // with code 200.
            if (result == null || result.getDevice() == null) return;
            BluetoothDevice device = result.getDevice();
            if (scanCallBack != null) {
                scanCallBack.onGetScanResult(device,CODE_LE_SCAN_DEVICE_OK);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            if (scanCallBack != null) {
                scanCallBack.onGetScanResult(null,errorCode);
            }
        }
    };

    /**
     * Implemented by the caller of startScan; stateCode is 200 for a found device, otherwise the
     * scan error code.
     */
    public interface ScanCallBack {
        void onGetScanResult(BluetoothDevice device, int stateCode);
    }
}
