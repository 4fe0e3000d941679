/*
 * Supplies fixed look values for the main screen: bottom-tab icons in chosen and unchosen states,
 * background resource ids and image URLs, tab title colour strings and the search icon.
 * isChangeSkin picks between the default icon arrays and the skin arrays. Since it returns false,
 * both icon getters always hand back the default arrays.
 */
package com.zalnebex.cxcz.nutils;

import com.zalnebex.cxcz.R;

public class SkinUtils {
    /**
     * Five icons, one per bottom tab. Index i here and in mainBottomChosePic must name the same
     * tab, so a caller can swap a tab's state by index alone.
     */
    private static final int[] mainBottomUnChosePic = {R.mipmap.ic_main_bottom_home_unchose,
            R.mipmap.ic_main_bottom_hiway_unchose, R.mipmap.ic_main_bottom_buy_unchose,
            R.mipmap.ic_main_bottom_circle_unchose, R.mipmap.ic_main_bottom_mine_unchose};

    private static final int[] mainBottomChosePic = {R.mipmap.ic_main_bottom_home_chose,
            R.mipmap.ic_main_bottom_hiway_chose, R.mipmap.ic_main_bottom_buy_chose,
            R.mipmap.ic_main_bottom_circle_chose, R.mipmap.ic_main_bottom_mine_chose};

    /**
     * Both skin arrays are empty. They are returned only when isChangeSkin is true, which it never
     * is.
     */
    private static final int[] mainBottomSkinUnChosePic = {};

    private static final int[] mainBottomSkinChosePic = {};

    public static int getBgTop1Res(){
        return -1;
    }
    public static boolean isChangeSkin(){
        return false;
    }

    /**
     * The result is the shared static array, not a copy.
     */
    public static int[] getMainBottomUnChosePic(){
        return isChangeSkin() ? mainBottomSkinUnChosePic : mainBottomUnChosePic;
    }

    public static int[] getMainBottomChosePic(){
        return isChangeSkin() ? mainBottomSkinChosePic : mainBottomChosePic;
    }

    public static String getBgTop1Url(){
        return "1";
    }

    public static int getBgTop2Res(){
        return -1;
    }

    public static String getBgTop2Url(){
        return "http://img2.imgtn.bdimg.com/it/u=694960632,4027775635&fm=214&gp=0.jpg";
    }

    public static int getBgTop3Res(){
        return -1;
    }

    public static String getBgTop3Url(){
        return "http://img4.imgtn.bdimg.com/it/u=3389860503,1760680553&fm=26&gp=0.jpg";
    }

    public static int getBgBottomRes(){
        return -1;
    }

    public static String getBgBottomUrl(){
        return "http://img4.imgtn.bdimg.com/it/u=3389860503,1760680553&fm=26&gp=0.jpg";
    }

    public static String getBottomTitleUnChoseColor(){
        return "#FFC78F00";
    }

    public static String getBottomTitleChoseColor(){
        return "#FFFF0606";
    }
    public static int getIconSearchRes(){
        return -1;
    }
    public static String getIconSearch(){
        return "1";
    }

}
