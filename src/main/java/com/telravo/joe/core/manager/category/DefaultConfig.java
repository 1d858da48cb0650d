/*
 * Supplies a built-in fallback set of category data as one JSON text and turns it into a
 * CategoryWrap object. The constant holds a status block under infoMap and, under resultList,
 * thirteen groups; each group has an item_id, an item_name and an item_data array of
 * config_id/config_name pairs. paraseDefaultConfig is the only method: it hands the constant to
 * StringUtil.parseGson and substitutes an empty CategoryWrap when that call yields null, so it
 * never returns null itself. Nothing is shared but the constant string, and no call order is
 * needed.
 */
package com.telravo.joe.core.manager.category;

import com.telravo.joe.core.model.biz.category.CategoryWrap;
import com.telravo.joe.core.utils.StringUtil;

/**
 * Holds only static members and keeps no instance state, so every caller sees the same constant
 * and calls the static method directly. The class has the implicit public constructor, but an
 * instance adds nothing, because neither member reads or writes instance data. Any change to the
 * default categories is made by editing the JSON text below; no other source of defaults appears
 * here, and the parsing step depends entirely on that text staying well-formed and on its keys
 * matching what CategoryWrap expects.
 */
public class DefaultConfig {
    /**
     * JSON with two top-level keys. infoMap carries flag as the string "1", reason as a string and
     * cash_back_rate as the bare number 2, so the value types differ across entries. resultList
     * holds the groups in the order 2, 4, 5, 6, 7, 9, 12, 20, 26, 29, 35, 16, 31, which is not
     * sorted by item_id. Inside a group, config_id values are not always in ascending order
     * either; item_id 2 opens with config_id 2, 3, 1. A config_id is unique only inside its own
     * group: config_id 1 appears in many groups, so a lookup needs both item_id and config_id.
     */
    public static final String DEFAULT_CONFIG = "{\n" +
            "    \"infoMap\": {\n" +
            "        \"flag\": \"1\",\n" +
            "        \"reason\": \"successes\",\n" +
            "        \"cash_back_rate\": 2\n" +
            "    },\n" +
            "    \"resultList\": [\n" +
            "        {\n" +
            "            \"item_id\": 2,\n" +
            "            \"item_name\": \"资讯标签\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"装修学堂\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"装修攻略\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"行业新闻\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"选材知识\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"装修风水\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"风水必读\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 7,\n" +
            "                    \"config_name\": \"软装搭配\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 8,\n" +
            "                    \"config_name\": \"选材知识\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 9,\n" +
            "                    \"config_name\": \"装修施工\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 10,\n" +
            "                    \"config_name\": \"软装保养\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 11,\n" +
            "                    \"config_name\": \"装修扫盲\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 4,\n" +
            "            \"item_name\": \"空间\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"设计图\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"客厅\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"餐厅\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"厨房\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 11,\n" +
            "                    \"config_name\": \"玄关\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"卧室\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 7,\n" +
            "                    \"config_name\": \"儿童房\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 16,\n" +
            "                    \"config_name\": \"书房\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 10,\n" +
            "                    \"config_name\": \"衣帽间\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 12,\n" +
            "                    \"config_name\": \"榻榻米\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"卫生间\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 14,\n" +
            "                    \"config_name\": \"音响室\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 13,\n" +
            "                    \"config_name\": \"庭园\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 15,\n" +
            "                    \"config_name\": \"阁楼\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 8,\n" +
            "                    \"config_name\": \"阳台\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 9,\n" +
            "                    \"config_name\": \"其他\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 5,\n" +
            "            \"item_name\": \"风格\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"简约\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"田园\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"美式\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"欧式\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"中式\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"日式\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 7,\n" +
            "                    \"config_name\": \"地中海\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 8,\n" +
            "                    \"config_name\": \"混搭\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 10,\n" +
            "                    \"config_name\": \"新古典\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 12,\n" +
            "                    \"config_name\": \"北欧\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 9,\n" +
            "                    \"config_name\": \"其它\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 6,\n" +
            "            \"item_name\": \"户型\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"一居\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"二居\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"三居\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"四居\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"复式\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"别墅\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 7,\n" +
            "            \"item_name\": \"设计师级别\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"设计总监\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"首席设计师\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"资深设计师\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"高级设计师\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"设计助理\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 9,\n" +
            "            \"item_name\": \"业务类型\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"半包\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"全包\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"软装\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"套餐\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"局改\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"工装\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 12,\n" +
            "            \"item_name\": \"装修阶段\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"设计\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"开工\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"水电\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"泥木\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"油漆\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"竣工\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 7,\n" +
            "                    \"config_name\": \"毕业照\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 20,\n" +
            "            \"item_name\": \"商户标签\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"想家保\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"闭口合同\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"工期承诺\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"免费量房\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"免费监理\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"快速维权\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 7,\n" +
            "                    \"config_name\": \"家装补贴\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 26,\n" +
            "            \"item_name\": \"预算\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"5w以下\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"5-8w\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"8-12w\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"12-15w\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"15-20w\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"20w以上\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 29,\n" +
            "            \"item_name\": \"订单阶段\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"待接单\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"已接单\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"已量房\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"已签约\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 35,\n" +
            "            \"item_name\": \"想家保障\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"想家保\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"优惠补贴\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"监理服务\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"投诉维权\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 16,\n" +
            "            \"item_name\": \"投诉问题类型\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"设计问题\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"材料问题\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"施工质量\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"工期问题\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"加项问题\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"服务问题\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 7,\n" +
            "                    \"config_name\": \"咨询或其他\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"item_id\": 31,\n" +
            "            \"item_name\": \"点评分值\",\n" +
            "            \"item_data\": [\n" +
            "                {\n" +
            "                    \"config_id\": 1,\n" +
            "                    \"config_name\": \"1分\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 2,\n" +
            "                    \"config_name\": \"2分\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 3,\n" +
            "                    \"config_name\": \"3分\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 4,\n" +
            "                    \"config_name\": \"4分\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 5,\n" +
            "                    \"config_name\": \"5分\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 6,\n" +
            "                    \"config_name\": \"6分\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 7,\n" +
            "                    \"config_name\": \"7分\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 8,\n" +
            "                    \"config_name\": \"8分\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 9,\n" +
            "                    \"config_name\": \"9分\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"config_id\": 10,\n" +
            "                    \"config_name\": \"10分\"\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    /**
     * Builds a CategoryWrap from DEFAULT_CONFIG each time it is called; this class keeps no parsed
     * copy and no cache, so every call parses the whole string again. Whether callers receive a
     * separate object on each call is determined by StringUtil.parseGson, not by this class. The
     * result is never null. When parseGson returns null, the caller gets a freshly constructed
     * CategoryWrap whose contents are whatever its no-argument constructor sets. Callers that need
     * to tell the parsed defaults apart from that empty fallback have to inspect the returned
     * object's contents themselves.
     */
    public static CategoryWrap paraseDefaultConfig() {
        // Passes the constant and the target class to the shared helper. The JSON keys are in
        // snake_case, such as item_id and config_name, so any rename on either side, here or in
        // CategoryWrap, can change which values reach the object. How the helper maps keys to
        // fields, and whether it returns null or throws on text it cannot parse, is decided inside
        // StringUtil. This method adds no checks of its own beyond the null test on the next line,
        // so a well-formed but incomplete string is passed straight through to the caller.
        CategoryWrap config = StringUtil.parseGson(DEFAULT_CONFIG, CategoryWrap.class);
        // Falls back to an empty CategoryWrap when the parse result is null. This keeps the
        // no-null rule for callers, but it also means a broken DEFAULT_CONFIG does not surface as
        // an error here. For example, if a trailing comma were added after the last group and
        // parseGson returned null for that text, callers would quietly get an empty object instead
        // of the thirteen groups. Any other result from parseGson, including one that parsed only
        // part of the data, is returned unchanged.
        if (config == null) return new CategoryWrap();
        else return config;
    }

}
