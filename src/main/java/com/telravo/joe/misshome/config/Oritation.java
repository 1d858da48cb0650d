/*
 * Shared keys and codes. The string keys name bundle extras passed between screens, such as the
 * map screen's latitude, longitude and name. The integer codes from 1 to 7 tell collection
 * categories apart.
 */
package com.telravo.joe.misshome.config;

public class Oritation {

    public static final String ADDRESS_BUNDLE="address_bundle";
    public static final String ADDRESS_LAT="address_lat";
    public static final String ADDRESS_LON="address_lon";
    public static final String ADDRESS_NAME="address_name";
    /**
     * The seven COLLECT_ values are distinct integers from 1 to 7, listed out of numeric order; a
     * new category needs a value not already used.
     */
    public static final int COLLECT_CASE=2;
    public static final int COLLECT_COMPANY=3;
    public static final int COLLECT_DIARY=4;
    public static final int COLLECT_ENJOY=1;
    public static final int COLLECT_GOODS=7;
    public static final int COLLECT_NEWS=6;
    public static final int COLLECT_SHOP=5;
    public static final String DECORATEEXCHANGETYPE="decorateechange_type";
    public static final String GOODPARAMS="goodparms";
    public static final String GOODSAFEGUARD="goodsafeguard";
    public static final String GOODSHOP_ADDRESSNUMS="goodshop_adressnums";
    public static final String GOODSHOP_ID="goodshop_id";
    public static final String GOODSHOP_NAME="goodshop_name";
    public static final String GOODS_SERIES_ID="goods_series_id";
    public static final String SCREEN_ORITATION="screen_oritation";

}
