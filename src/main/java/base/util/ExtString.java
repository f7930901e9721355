/*
 * Splits strings on a literal separator, trimming each piece and replacing empty pieces with a
 * default.
 */
package base.util;

import java.util.ArrayList;

/**
 * 字符串工具
 */
public class ExtString {
    /**
     * 按分隔符拆分字符串，空值返回null
     * @param sSource 源串
     * @param sSep 分隔符
     * @param sDefault 空元素的替代值
     */
    public static String[] split(String sSource, String sSep, String sDefault) {
        if (sSource == null || sSep == null || sSep.length() == 0) {
            return null;
        }
        ArrayList list = new ArrayList();
        int iStart = 0;
        int iPos;
        // Example: " a,,b " with "," and default "-" gives [a, -, b]; a trailing separator adds
        // one more empty piece, so "a," gives [a, -].
        while ((iPos = sSource.indexOf(sSep, iStart)) >= 0) {
            list.add(item(sSource.substring(iStart, iPos), sDefault));
            iStart = iPos + sSep.length();
        }
        // The last piece is always added, so a source without the separator yields one element.
        list.add(item(sSource.substring(iStart), sDefault));
        return (String[]) list.toArray(new String[list.size()]);
    }

    private static String item(String sItem, String sDefault) {
        sItem = sItem.trim();
        return sItem.length() == 0 ? sDefault : sItem;
    }
}
