/*
 * Holds one lazily loaded CategoryWrap for the whole process and answers category lookups against
 * it. getCategoryWrap reads the wrap from the ASimpleManager cache or, failing that, from
 * DefaultConfig, and every other wrap-based method calls it first. Most getters scan resultList
 * for the first CategoryList that matches a numeric item_id or a Chinese item_name and return its
 * item_data. The get*categoryyList methods instead build FilterInfo sections, each led by a
 * checked "全部" entry with config_id 0, then configured entries or CityCategoryManager's regions.
 * saveCategoryWrap only writes the cache and leaves the wrap already held in memory as it is.
 */
package com.telravo.joe.core.manager.category;

import android.content.Context;

import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.category.CategoryList;
import com.telravo.joe.core.model.biz.category.CategoryWrap;
import com.telravo.joe.core.widget.filter.FilterInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class CategoryManager {

    /**
     * Cache key that both getCategoryWrap and saveCategoryWrap use, so the two stay paired through
     * ASimpleManager.
     */
    public static final String XJ_CATEGORY_CACHE_KEY = "xj_category_cache_key";
    public static final String XJ_CITY_CATRGORY_CACHE_KEY = "xj_city_category_cache_key";

    /**
     * Set by the first getCategoryWrap call and kept for the singleton's lifetime; no shown code
     * sets it back to null.
     */
    private CategoryWrap mCategoryWrap;

    private CategoryManager(){}

    /**
     * volatile is needed for the double-checked lock below: it ensures a thread that sees a
     * non-null reference also sees a fully constructed instance.
     */
    private static volatile CategoryManager sInstance;

    /**
     * The outer null check skips locking once the instance exists. The inner check, made while
     * holding the lock, stops two threads that both passed the outer check from creating two
     * instances.
     */
    public static CategoryManager getInstance(){
        if (sInstance == null){
            synchronized (CategoryManager.class){
                if (sInstance == null){
                    sInstance = new CategoryManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The first call picks the source. A cached value that is a CategoryWrap wins; null or an
     * object of any other type falls back to DefaultConfig.paraseDefaultConfig(). Later calls
     * return the same instance without reading the cache again. Every caller below calls isEmpty()
     * on the result without a null check, so both sources must yield a non-null wrap.
     */
    public CategoryWrap getCategoryWrap(Context context){
        if (mCategoryWrap == null) {
            Object obj = ASimpleManager.readCache(context, XJ_CATEGORY_CACHE_KEY);
            // The instanceof test keeps a cache entry of another type from reaching the cast and
            // throwing ClassCastException.
            if (obj != null && obj instanceof CategoryWrap) {
                mCategoryWrap = (CategoryWrap) obj;
            } else {
                mCategoryWrap = DefaultConfig.paraseDefaultConfig();
            }
        }
        return mCategoryWrap;
    }

    /**
     * Only persists. mCategoryWrap is not replaced, so within this process the new wrap is seen
     * only if no getter has loaded a wrap yet.
     */
    public void saveCategoryWrap(Context context, CategoryWrap categoryWrap){
        ASimpleManager.saveCache(context, XJ_CATEGORY_CACHE_KEY, categoryWrap);
    }



    /**
     * Matches on item_name, not item_id. It returns the matched group's own item_data list, not a
     * copy, so a caller that changes it also changes what later calls return. An empty wrap or no
     * match gives a new empty list.
     */
    public ArrayList<Category> getOrderPhraseList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if ("订单阶段".equals(lists.item_name)) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * Same first-match rules as getOrderPhraseList, but matches item_id 50.
     */
    public ArrayList<Category> getOrderRefundList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if (lists.item_id == 50) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * First group with item_id 6 wins. An empty wrap or a miss gives a new empty list.
     */
    public ArrayList<Category> getHouseStyleList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if (lists.item_id == 6) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * Unlike the other single-list getters, this returns null when the wrap is empty. It returns
     * an empty list only when the wrap has groups but none with item_id 5, so callers must handle
     * both results.
     */
    public ArrayList<Category> getStyleList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if (lists.item_id == 5) {
                    return lists.item_data;
                }
            }
        } else {
            return null;
        }
        return new ArrayList<Category>();
    }

    /**
     * First group with item_id 4. getSpaceNameById depends on this never returning null.
     */
    public ArrayList<Category> getSpaceList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if (lists.item_id == 4) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * Searches getSpaceList in order and stops at the first config_id match. No match or an empty
     * list gives "". Example: entries with config_id 3 and 7 and an argument of 7 return the
     * second entry's config_name.
     */
    public String getSpaceNameById(Context context, int config_id) {
        String name = "";
        ArrayList<Category> list = getSpaceList(context);
        for (Category category : list) {
            if (category.config_id == config_id) {
                name = category.config_name;
                break;
            }
        }
        return name;
    }

    /**
     * Same lookup as getSpaceNameById, run over the item_id 12 list from getDecoratePhraseList.
     */
    public String getDecoratePhraseName(Context context, int config_id){
        String name = "";
        ArrayList<Category> list = getDecoratePhraseList(context);
        for (Category category : list) {
            if (category.config_id == config_id) {
                name = category.config_name;
                break;
            }
        }
        return name;
    }
    /**
     *
     * Function : 获取装修阶段
     *
     */
    public ArrayList<Category> getDecoratePhraseList(Context context) {
        // Matches item_id 12. getDecoratePhraseListReverse uses the same id, so the two methods
        // must change together.
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if (lists.item_id == 12) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     *
     * Function : 反序
     *
     */
    public ArrayList<Category> getDecoratePhraseListReverse(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if (lists.item_id == 12) {
                    // Builds a new list instead of reversing item_data in place, so the stored
                    // order that getDecoratePhraseList returns stays unchanged. Example: stored
                    // [a, b, c] gives [c, b, a].
                    ArrayList<Category> arrayList = new ArrayList<Category>();
                    for (int i = lists.item_data.size()-1; i >=0 ; i--) {
                       arrayList.add(lists.item_data.get(i));
                    }
                    return arrayList;
                }
            }
        } else {
            // An empty wrap gives an empty list here, the same result as a wrap with no item_id 12
            // group.
            return new ArrayList<Category>();
        }
        return new ArrayList<Category>();
    }

    /**
     * Matched by item_name. Like the other name-based getters, a renamed group in the config makes
     * this return an empty list.
     */
    public ArrayList<Category> getDecorateStyleList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if ("装修(包工)方式".equals(lists.item_name)) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * Name-based match with the same first-match, shared-list and empty-list rules as
     * getOrderPhraseList.
     */
    public ArrayList<Category> getMerchantTagList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if ("商户标签".equals(lists.item_name)) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }


    /**
     * Name-based match; the first group whose item_name equals the literal wins.
     */
    public ArrayList<Category> getXjSecurityList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if ("想家保障".equals(lists.item_name)) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * Name-based match; returns the group's own item_data list.
     */
    public ArrayList<Category> getBudgetList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if ("预算".equals(lists.item_name)) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * Name-based match; a miss gives a new empty list.
     */
    public ArrayList<Category> getHouseAreaList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if ("房屋面积".equals(lists.item_name)) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * First group with item_id 31; otherwise a new empty list.
     */
    public ArrayList<Category> getCommentScoreList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if (lists.item_id == 31) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * Name-based match with the usual first-match and empty-list rules.
     */
    public ArrayList<Category> getRangeList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if ("承接范围".equals(lists.item_name)) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * First group with item_id 7; otherwise a new empty list.
     */
    public ArrayList<Category> getStylistLevel(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if (lists.item_id == 7) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }


    /**
     * First group with item_id 49; otherwise a new empty list.
     */
    public ArrayList<Category> getOrderCompintsList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if (lists.item_id == 49) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * First group with item_id 16; otherwise a new empty list.
     */
    public ArrayList<Category> getComplaintList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()) {
            Iterator<CategoryList> iterator = categoryWrap.resultList.iterator();
            while (iterator.hasNext()) {
                CategoryList lists = iterator.next();
                if (lists.item_id == 16) {
                    return lists.item_data;
                }
            }
        }
        return new ArrayList<Category>();
    }

    /**
     * Builds three sections in a fixed order: 功能间, 风格 and 户型. Each holds a checked "全部" entry,
     * then the item_data of item_id 4, 5 and 6. Unlike the single-list getters, this loop reads
     * every group, so two groups with the same id both have their entries appended. An empty wrap
     * makes it return null, after the sections have been built.
     */
    public ArrayList<FilterInfo> getCasecategoryyList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        ArrayList<FilterInfo> arraylist = new ArrayList<FilterInfo>();
        FilterInfo funcinfo = new FilterInfo();
        ArrayList<Category> funclist = new ArrayList<Category>();
        funcinfo.setTitle("功能间");
        funcinfo.setIsmore(false);
        Category funccategory = new Category();
        funccategory.ischeck = true;
        funccategory.config_name = "全部";
        funccategory.config_id = 0;
        funclist.add(funccategory);

        FilterInfo styleinfo = new FilterInfo();
        ArrayList<Category> stylelist = new ArrayList<Category>();
        styleinfo.setTitle("风格");
        styleinfo.setIsmore(false);
        Category stylecategory = new Category();
        stylecategory.ischeck = true;
        stylecategory.config_name = "全部";
        stylecategory.config_id = 0;
        stylelist.add(stylecategory);

        FilterInfo housequantityrinfo = new FilterInfo();
        ArrayList<Category> housequantitylist = new ArrayList<Category>();
        housequantityrinfo.setTitle("户型");
        housequantityrinfo.setIsmore(false);
        Category housequantitycategory = new Category();
        housequantitycategory.ischeck = true;
        housequantitycategory.config_name = "全部";
        housequantitycategory.config_id = 0;
        housequantitylist.add(housequantitycategory);
        if (categoryWrap.isEmpty()) {
            return null;
        } else {

            for (CategoryList model : categoryWrap.resultList) {
                if (model.item_id == 4) {
                    // 功能间
                    funclist.addAll(model.item_data);
                } else if (model.item_id == 5) {
                    // 风格
                    stylelist.addAll(model.item_data);
                } else if (model.item_id == 6) {
                    // 户型
                    housequantitylist.addAll(model.item_data);
                }
            }
        }
        // Sections are attached only after the loop so each holds its complete list. A section
        // whose id is missing keeps just its "全部" entry.
        funcinfo.setFilter(funclist);
        arraylist.add(funcinfo);
        styleinfo.setFilter(stylelist);
        arraylist.add(styleinfo);
        housequantityrinfo.setFilter(housequantitylist);
        arraylist.add(housequantityrinfo);

        return arraylist;
    }

    /**
     * Returns 0 for an empty wrap. Otherwise it returns infoMap.cash_back_rate, read without a
     * null check on infoMap.
     */
    public int getCash_back_rate(Context context) {
        int cash_back_rate = 0;
        CategoryWrap categoryWrap = getCategoryWrap(context);
        if (!categoryWrap.isEmpty()){
            cash_back_rate = categoryWrap.infoMap.cash_back_rate;
        }
        return cash_back_rate;
    }

    /**
     * Builds two sections: 业务类型, from every group with item_id 9, and 业务区域, from
     * CityCategoryManager's regions. An empty wrap returns an empty list, not null, and drops both
     * sections.
     */
    public ArrayList<FilterInfo> getShopcategoryyList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        ArrayList<FilterInfo> arraylist = new ArrayList<FilterInfo>();
        // 第一栏
        ArrayList<Category> industrylist = new ArrayList<Category>();
        FilterInfo industryinfo = new FilterInfo();
        industryinfo.setTitle("业务类型");
        industryinfo.setIsmore(false);
        Category allindustry = new Category();
        allindustry.ischeck = true;
        allindustry.config_name = "全部";
        allindustry.config_id = 0;
        industrylist.add(allindustry);
        // 第二栏
        ArrayList<Category> citylist = new ArrayList<Category>();
        FilterInfo cityinfo = new FilterInfo();
        cityinfo.setTitle("业务区域");
        cityinfo.setIsmore(false);
        Category allcity = new Category();
        allcity.ischeck = true;
        allcity.config_name = "全部";
        allcity.config_id = 0;
        citylist.add(allcity);
        // Regions are fetched before the empty check, so CityCategoryManager is called even when
        // the method then returns an empty list.
        citylist.addAll(CityCategoryManager.getCityCategory(context));
        if (categoryWrap.isEmpty()) {
            return arraylist;
        } else {
            for (CategoryList model : categoryWrap.resultList) {
                if (model.item_id == 9) {
                    // 业务类型
                    industrylist.addAll(model.item_data);
                }
            }
        }
        industryinfo.setFilter(industrylist);
        arraylist.add(industryinfo);
        cityinfo.setFilter(citylist);
        arraylist.add(cityinfo);

        return arraylist;
    }

    /**
     * Builds four sections in this order: region, style (item_id 5), layout (item_id 6) and a
     * fixed status list. The status list has 全部, 在建 and 竣工 with ids 0, 1 and 2, and only 全部 is
     * checked. A null or empty wrap returns an empty list.
     */
    public ArrayList<FilterInfo> getPrototypeList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        ArrayList<FilterInfo> arraylist = new ArrayList<FilterInfo>();
        // 第一栏
        FilterInfo cityinfo = new FilterInfo();
        ArrayList<Category> citylist = new ArrayList<Category>();
        cityinfo.setTitle("样板间区域");
        cityinfo.setIsmore(false);
        Category allcity = new Category();
        allcity.ischeck = true;
        allcity.config_name = "全部";
        allcity.config_id = 0;
        citylist.add(allcity);
        citylist.addAll(CityCategoryManager.getCityCategory(context));

        // 第二栏
        FilterInfo stylrinfo = new FilterInfo();
        ArrayList<Category> stylelist = new ArrayList<Category>();
        stylrinfo.setTitle("样板间风格");
        stylrinfo.setIsmore(false);
        Category allstyle = new Category();
        allstyle.ischeck = true;
        allstyle.config_name = "全部";
        allstyle.config_id = 0;
        stylelist.add(allstyle);

        FilterInfo housequantityinfo = new FilterInfo();
        ArrayList<Category> housequantitylist = new ArrayList<Category>();
        housequantityinfo.setTitle("样板间户型");
        housequantityinfo.setIsmore(false);
        Category allhousequantity = new Category();
        allhousequantity.ischeck = true;
        allhousequantity.config_name = "全部";
        allhousequantity.config_id = 0;
        housequantitylist.add(allhousequantity);


        FilterInfo statusinfo = new FilterInfo();
        ArrayList<Category> statuslist = new ArrayList<Category>();
        statusinfo.setTitle("样板间状态");
        statusinfo.setIsmore(false);
        Category scategory = new Category();
        scategory.ischeck = true;
        scategory.config_name = "全部";
        scategory.config_id = 0;
        Category zaijian = new Category();
        zaijian.ischeck = false;
        zaijian.config_name = "在建";
        zaijian.config_id = 1;
        Category tinggong = new Category();
        tinggong.ischeck = false;
        tinggong.config_name = "竣工";
        tinggong.config_id = 2;
        statuslist.add(scategory);
        statuslist.add(zaijian);
        statuslist.add(tinggong);

        // Only this method also checks for null here. Even so, a null wrap would already have
        // thrown earlier, since no call before this point dereferences it except through this
        // check.
        if (categoryWrap == null || categoryWrap.isEmpty()) {
            return arraylist;
        } else {
            for (CategoryList model : categoryWrap.resultList) {
                if (model.item_id == 5) {
                    // 风格
                    stylelist.addAll(model.item_data);
                } else if (model.item_id == 6) {
                    // 户型
                    housequantitylist.addAll(model.item_data);
                }
            }
        }
        cityinfo.setFilter(citylist);
        arraylist.add(cityinfo);
        stylrinfo.setFilter(stylelist);
        arraylist.add(stylrinfo);
        housequantityinfo.setFilter(housequantitylist);
        arraylist.add(housequantityinfo);
        statusinfo.setFilter(statuslist);
        arraylist.add(statusinfo);

        return arraylist;
    }

    /**
     * Builds one section whose entries come from groups with item_id 2. Its title is that group's
     * item_name, so with no such group the title is never set. With several such groups, all their
     * entries are appended and the last title wins. An empty wrap returns null.
     */
    public ArrayList<FilterInfo> getNewscategoryyList(Context context) {
        CategoryWrap categoryWrap = getCategoryWrap(context);
        ArrayList<FilterInfo> arraylist = new ArrayList<FilterInfo>();
        // 第一栏
        FilterInfo infosection = new FilterInfo();
        ArrayList<Category> sectionlist = new ArrayList<Category>();
        infosection.setIsmore(false);
        Category allsection = new Category();
        allsection.ischeck = true;
        allsection.config_name = "全部";
        allsection.config_id = 0;
        sectionlist.add(allsection);

        // Returns null, unlike getShopcategoryyList and getPrototypeList, which return an empty
        // list in the same case.
        if (categoryWrap.isEmpty()) {
            return null;
        } else {

            for (CategoryList model : categoryWrap.resultList) {
                if (model.item_id == 2) {
                    sectionlist.addAll(model.item_data);
                    infosection.setTitle(model.item_name);

                }
            }
        }
        infosection.setFilter(sectionlist);
        arraylist.add(infosection);

        return arraylist;
    }

    /**
     * Does not read the wrap. The statuses are fixed and listed in display order, not id order: 全部
     * 0, 已完成 3, 已签约 1, 预约中 4, 已关闭 2. Only 全部 sets ischeck; the others keep Category's default.
     */
    public ArrayList<FilterInfo> getOrdercategoryyList(Context context) {
        ArrayList<FilterInfo> arraylist = new ArrayList<FilterInfo>();
        // 第一栏
        FilterInfo statusinfo = new FilterInfo();
        ArrayList<Category> statuslist = new ArrayList<Category>();
        statusinfo.setTitle("订单状态");
        statusinfo.setIsmore(false);
        Category allstatus = new Category();
        allstatus.ischeck = true;
        allstatus.config_name = "全部";
        allstatus.config_id = 0;
        statuslist.add(allstatus);

        Category finish = new Category();
        finish.config_id = 3;
        finish.config_name = "已完成";
        statuslist.add(finish);

        Category signed = new Category();
        signed.config_id = 1;
        signed.config_name = "已签约";
        statuslist.add(signed);


        Category reserving = new Category();
        reserving.config_id = 4;
        reserving.config_name = "预约中";
        statuslist.add(reserving);

        Category close = new Category();
        close.config_id = 2;
        close.config_name = "已关闭";
        statuslist.add(close);

        statusinfo.setFilter(statuslist);
        arraylist.add(statusinfo);
        return arraylist;
    }
}
