/*
 * Keeps an in-memory shopping cart of two separate lists, food and goods, behind a process-wide
 * instance. The add and sub methods find an entry by id, change its selectNum count, append on
 * first add and remove it once the count drops below 1, then notify every listener registered for
 * that list. Totals are computed on demand with BigDecimal as price times count, and the sale
 * methods take a flat 5 off totals above 10. The getters hand out the live lists, so callers share
 * the same bean objects the manager counts.
 */
package com.zalnebex.cxcz.servicemall.manager;

import android.text.TextUtils;

import com.zalnebex.cxcz.servicemall.bean.AmountBean;
import com.zalnebex.cxcz.servicemall.bean.FoodBean;
import com.zalnebex.cxcz.servicemall.bean.GoodsBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ShoppingCarManager implements Serializable {
    private static ShoppingCarManager gInstance;
    private ArrayList<FoodBean> foodList = new ArrayList<>();
    private ArrayList<GoodsBean> goodsList = new ArrayList<>();

    private ArrayList<OnFoodListChangedListener> foodListChangedListeners = new ArrayList<>();
    private ArrayList<OnGoodsListChangedListener> goodsListChangedListeners = new ArrayList<>();

    /**
     * Both the check and the creation run under the class lock, so only the first caller creates
     * the instance and every later call gets it.
     */
    public static ShoppingCarManager getInstance() {
        synchronized (ShoppingCarManager.class) {
            if (gInstance == null) {
                synchronized (ShoppingCarManager.class) {
                    gInstance = new ShoppingCarManager();
                }
            }
            return gInstance;
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it do not notify listeners.
     */
    public ArrayList<FoodBean> getFoodList() {
        return foodList;
    }

    public ArrayList<GoodsBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Reads the count of the first entry with this id; an empty id or no match gives 0.
     */
    public int getFoodSelectNumById(String food_id) {
        if (TextUtils.isEmpty(food_id)) return 0;
        int selectNum = 0;
        for (FoodBean foodBean : foodList) {
            if (TextUtils.equals(food_id, foodBean.id)) {
                selectNum = foodBean.selectNum;
                break;
            }
        }
        return selectNum;
    }

    /**
     * The first add for an id stores the passed bean itself with count 1; later adds increment the
     * stored bean, not the passed object if it is a different instance. Example: adding bean A
     * with id "3" twice leaves the stored A at 2.
     */
    public synchronized void addFoodSelect(FoodBean f) {
        if (f == null) return;
        int position = isExistFood(f.id);
        if (position == -1) {
            f.selectNum = 1;
            foodList.add(f);
        } else {
            f = foodList.get(position);
            f.selectNum += 1;
        }

        notifyFoodListener();
    }

    /**
     * With no stored entry the passed bean is reset to 0 and the list is untouched; otherwise the
     * stored entry drops by one and is removed at 0, e.g. 1 to 0 removes it so
     * getFoodSelectNumById returns 0. Listeners are notified in both cases.
     */
    public synchronized void subFoodSelect(FoodBean f) {
        if (f == null) return;
        int position = isExistFood(f.id);
        if (position == -1) {
            f.selectNum = 0;
        } else {
            f = foodList.get(position);
            f.selectNum -= 1;

            if (f.selectNum < 1) {
                foodList.remove(position);
            }
        }

        notifyFoodListener();
    }


    /**
     * Index of the first entry with this id, or -1; an empty id always gives -1, so each add with
     * an empty id appends a new entry.
     */
    private int isExistFood(String id) {
        if (TextUtils.isEmpty(id)) return -1;
        int position = -1;
        for (int i = 0; i < foodList.size(); i++) {
            if (TextUtils.equals(foodList.get(i).id, id)) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Same lookup as getFoodSelectNumById, over the goods list.
     */
    public int getGoodsSelectNumById(String goods_id) {
        if (TextUtils.isEmpty(goods_id)) return 0;
        int selectNum = 0;
        for (GoodsBean goodsBean : goodsList) {
            if (TextUtils.equals(goods_id, goodsBean.id)) {
                selectNum = goodsBean.selectNum;
                break;
            }
        }
        return selectNum;
    }

    /**
     * Same counting rules as addFoodSelect, applied to the goods list and its listeners.
     */
    public synchronized void addGoodsSelect(GoodsBean g) {
        if (g == null) return;
        int position = isExistGoods(g.id);
        if (position == -1) {
            g.selectNum = 1;
            goodsList.add(g);
        } else {
            g = goodsList.get(position);
            g.selectNum += 1;
        }


        notifyGoodsListener();
    }

    /**
     * Same rules as subFoodSelect: a goods entry is removed once its count falls below 1.
     */
    public synchronized void subGoodsSelect(GoodsBean g) {
        if (g == null) return;
        int position = isExistGoods(g.id);
        if (position == -1) {
            g.selectNum = 0;
        } else {
            g = goodsList.get(position);
            g.selectNum -= 1;

            if (g.selectNum < 1) {
                goodsList.remove(position);
            }
        }

        notifyGoodsListener();
    }


    private int isExistGoods(String id) {
        if (TextUtils.isEmpty(id)) return -1;
        int position = -1;
        for (int i = 0; i < goodsList.size(); i++) {
            if (TextUtils.equals(goodsList.get(i).id, id)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * BigDecimal.valueOf uses each double's shortest decimal form, so products sum exactly before
     * the final conversion; e.g. 2.5 times 2 plus 3.2 times 1 gives 8.2.
     */
    public double getFoodAmount() {
        BigDecimal decimal = new BigDecimal(0);
        for (FoodBean foodBean : foodList) {
            decimal = decimal.add(BigDecimal.valueOf(foodBean.price).multiply(BigDecimal.valueOf(foodBean.selectNum)));
        }
        return decimal.doubleValue();
    }

    public double getGoodsAmount() {
        BigDecimal decimal = new BigDecimal(0);
        for (GoodsBean goodsBean : goodsList) {
            decimal = decimal.add(BigDecimal.valueOf(goodsBean.price).multiply(BigDecimal.valueOf(goodsBean.selectNum)));
        }
        return decimal.doubleValue();
    }

    /**
     * The discount applies only when the raw total is strictly above 10: 12.5 gives sale 5 and
     * amount 7.5, while exactly 10 gives sale 0 and amount 10.
     */
    public AmountBean getFoodSaleAmout() {

        AmountBean bean = new AmountBean();
        double amuont = getFoodAmount();
        // 5 off for totals above 10
        int foodSaleNum = (amuont > 10 ? 5 : 0);
        bean.sale = foodSaleNum;
        bean.amount = BigDecimal.valueOf(amuont).subtract(BigDecimal.valueOf(foodSaleNum)).doubleValue();
        return bean;
    }

    /**
     * Same flat rule as getFoodSaleAmout, based on the goods total.
     */
    public AmountBean getGoodsSaleAmout() {

        AmountBean bean = new AmountBean();
        double amuont = getGoodsAmount();
        // 5 off for totals above 10
        int goodsSaleNum = (amuont > 10 ? 5 : 0);
        bean.sale = goodsSaleNum;
        bean.amount = BigDecimal.valueOf(amuont).subtract(BigDecimal.valueOf(goodsSaleNum)).doubleValue();
        return bean;
    }

    /**
     * Sums the counts of all lines, e.g. lines of 2 and 3 give 5.
     */
    public int getFoodSelectTotalNum() {
        int total = 0;
        for (FoodBean foodBean : foodList) {
            total += foodBean.selectNum;
        }
        return total;
    }

    public int getGoodsSelectTotalNum() {
        int total = 0;
        for (GoodsBean goodsBean : goodsList) {
            total += goodsBean.selectNum;
        }
        return total;
    }


    /**
     * Counts are zeroed before the lists are emptied so beans still held elsewhere read 0; both
     * listener sets then fire.
     */
    public synchronized void clearList() {

        for (GoodsBean goodsBean : goodsList) {
            goodsBean.selectNum = 0;
        }

        for (FoodBean foodBean : foodList) {
            foodBean.selectNum = 0;
        }
        foodList.clear();
        goodsList.clear();

        notifyFoodListener();
        notifyGoodsListener();
    }

    private void notifyFoodListener() {
        for (OnFoodListChangedListener l : foodListChangedListeners) {
            l.onFoodListChanged();
        }
    }

    private void notifyGoodsListener() {
        for (OnGoodsListChangedListener l : goodsListChangedListeners) {
            l.onGoodsListChanged();
        }
    }

    /**
     * Null and already registered listeners (by equals) are ignored, so each listener fires once
     * per change.
     */
    public void addOnFoodListChangedListener(OnFoodListChangedListener l) {
        if (l == null) return;
        if (!foodListChangedListeners.contains(l)) {
            foodListChangedListeners.add(l);
        }
    }

    public void addOnGoodsListChangedListener(OnGoodsListChangedListener l) {
        if (l == null) return;
        if (!goodsListChangedListeners.contains(l)) {
            goodsListChangedListeners.add(l);
        }
    }

    /**
     * Null is ignored; an unregistered listener leaves the list unchanged.
     */
    public void removeOnFoodListChangedListener(OnFoodListChangedListener l) {
        if (l == null) return;
        if (foodListChangedListeners.contains(l)) {
            foodListChangedListeners.remove(l);
        }
    }

    public void removeOnGoodsListChangedListener(OnGoodsListChangedListener l) {
        if (l == null) return;
        if (goodsListChangedListeners.contains(l)) {
            goodsListChangedListeners.remove(l);
        }
    }

    /**
     * Empties both lists and notifies listeners one last time before unregistering them; the
     * static reference is kept, so getInstance keeps returning this same, now empty, object.
     */
    public void destoryInstance() {
        clearList();
        goodsListChangedListeners.clear();
        foodListChangedListeners.clear();
    }

    public interface OnFoodListChangedListener {

        void onFoodListChanged();
    }

    public interface OnGoodsListChangedListener {

        void onGoodsListChanged();
    }
}
