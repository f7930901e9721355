/*
 * Collects values for PreparedStatement placeholders in one of two modes: positional values
 * appended with addParam, or names recorded by prepareSql and filled through setParamByName. bind
 * uses the named mode whenever prepareSql found any names and the positional list otherwise.
 * prepareSql must therefore run on the SQL before bind, and the rewritten text is the one to
 * prepare.
 */
package base.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * SQL参数：按位置(?)加入，或在prepareSql之后按名称(:name)设置
 */
public class DBParam {
    /** 按位置加入的参数值 */
    private ArrayList alValue = new ArrayList();
    /** prepareSql记下的参数名称，按出现顺序 */
    private ArrayList alName = new ArrayList();
    /** 按名称设置的参数值 */
    private HashMap hmValue = new HashMap();

    public DBParam() {
    }

    /**
     * 按位置加入参数
     * @param value 参数值(String、Date或Integer)
     * @param sType 类型名称
     */
    public void addParam(Object value, String sType) {
        alValue.add(value);
    }

    /**
     * 把SQL中的:name换成?，并记下名称的顺序（引号内的内容不变）
     */
    public String prepareSql(String sSql) {
        alName.clear();
        StringBuffer sb = new StringBuffer();
        boolean bQuote = false;
        int i = 0;
        while (i < sSql.length()) {
            char c = sSql.charAt(i);
            // A single quote toggles the quoted state, so a doubled quote inside a literal toggles
            // twice and stays quoted; a colon inside quotes is copied unchanged.
            if (c == '\'') {
                bQuote = !bQuote;
            } else if (c == ':' && !bQuote && i + 1 < sSql.length()
                    && Character.isJavaIdentifierStart(sSql.charAt(i + 1))) {
                int j = i + 1;
                while (j < sSql.length() && Character.isJavaIdentifierPart(sSql.charAt(j))) {
                    j++;
                }
                alName.add(sSql.substring(i + 1, j));
                sb.append('?');
                i = j;
                continue;
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    /**
     * 按名称设置参数，SQL中没有的名称不起作用
     */
    public void setParamByName(Object value, String sType, String sName) {
        // A later call with the same name replaces the value, and a name used twice in the SQL
        // binds the same value at both places.
        hmValue.put(sName, value);
    }

    /**
     * 从第iStart个位置起绑定参数，返回下一个位置
     */
    int bind(PreparedStatement ps, int iStart) throws SQLException {
        // A name that was never set binds as null, because hmValue.get returns null for it.
        if (!alName.isEmpty()) {
            for (int i = 0; i < alName.size(); i++) {
                setValue(ps, iStart++, hmValue.get(alName.get(i)));
            }
        } else {
            for (int i = 0; i < alValue.size(); i++) {
                setValue(ps, iStart++, alValue.get(i));
            }
        }
        return iStart;
    }

    static void setValue(PreparedStatement ps, int iIndex, Object value) throws SQLException {
        if (value instanceof Date) {
            // DATE列精确到秒：去掉毫秒，免得存入时进位
            ps.setTimestamp(iIndex, new Timestamp(((Date) value).getTime() / 1000 * 1000));
        } else {
            ps.setObject(iIndex, value);
        }
    }
}
