/*
 * Static helpers for the resource-management module: checks on strings and request bodies, export
 * of a string table to a text file, conversion of one sheet of an in-memory Excel workbook into a
 * string table through the jxl library, elapsed-time and zero-padding formatting, and mapping a
 * numeric result to a configured tag. The class holds no state beyond a shared logger, so the
 * methods can be called in any order. createTxtByArray uses isEmpty to check its path, and
 * ResSysParamTab uses isEmpty for its optional value filter.
 */
package business.resmgr.pub;

import base.config.TagMgr;
import base.logger.SimpleLogger;
import base.util.Body;
import base.util.DateTime;
import base.util.Result;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.Date;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class ResPubFunc  {
    private static SimpleLogger mLogger = SimpleLogger.getLogger(ResPubFunc.class);
    /**
     * Accepts only the ASCII digits 0 to 9, so signs, decimal points and spaces fail; an empty
     * string passes because the loop never runs, and null throws NullPointerException.
     */
    public static boolean bNumber(String checkStr){
        for(int i=0;i<checkStr.length();i++){
            if(checkStr.charAt(i)>'9' || checkStr.charAt(i)<'0'){
                return false;
            }
        }
        return true;
    }
    public static Result checkBody(Body body, int iRequestInputNum) {
        Result result = new Result() ;
        // Only the first row of the body is checked: it passes when that row holds at least
        // iRequestInputNum items, e.g. 3 items pass when 3 are required and fail when 4 are; on
        // success the fresh Result is returned untouched.
        if (body==null||body.getBody()==null||body.getBody()[0]==null||body.getBody()[0].length<iRequestInputNum) {
            String sError = "ERROR CODE=402953,输入参数错误:";
            if (body==null||body.getBody()==null||body.getBody()[0]==null){
                sError = sError+"输入参数为空";
            }else {
                sError = sError+"输入参数个数不够";
            }
            mLogger.error( sError ) ;
            // The logged text tells a missing body apart from too few items, but the caller gets
            // the same PUB_ERROR_CODE_4 either way.
            result = PubErrorDefine.setResultObj(result,PubErrorDefine.PUB_ERROR_CODE_4) ;
            return result  ;
        }
        return result ;
    }
    /**
     * 函数名称：createTxtByArray
     * 功能：根据文件内容生存Txt
     * 参数：String[][] aaFileContent
     * 返回：result
     */
    public static Result createTxtByArray(String[][] aaFileContent, String sFileName){
        mLogger.debug("Begin createTxtByArray...");
        Result result = new Result();
        DataOutputStream outTxt = null;
        try{
            if(ResUtil.isNullArray(aaFileContent)||isEmpty(sFileName)){
                mLogger.debug("传入的文件内容或路径为空.");
                result.result_code = -1;
                result.result_desc = "传入的文件内容或路径为空";
                return result;
            }
            //设定TXT文件的行分隔符和列分隔符
            String sRowSplit = "\r\n";
            String sColSplit = " ";

            //建立输出流
            outTxt = new DataOutputStream(new FileOutputStream(sFileName));
            // The whole file is built in memory and written in one call; for {{"a","b"},{"c"}} the
            // text is BEGIN, COUNT=2, "a b", "c" and END, each ended by CRLF.
            StringBuffer sbFileContent = new StringBuffer("");
            //1.头开始
            sbFileContent.append("BEGIN"+sRowSplit);
            //2.记录数
            sbFileContent.append("COUNT="+aaFileContent.length+sRowSplit);
            //3.具体记录
            for (int i=0;i< aaFileContent.length;i++){
                // Rows may differ in length because each row's own length drives this loop; a null
                // cell is written as the text null by both string concatenation and
                // StringBuffer.append.
                for (int j=0;j< aaFileContent[i].length;j++){
                    if (j!=0){
                        sbFileContent.append(sColSplit+aaFileContent[i][j]);
                    }
                    else{
                        sbFileContent.append(aaFileContent[i][j]);
                    }
                }
                sbFileContent.append(sRowSplit);
            }
            //4.尾结束
            sbFileContent.append("END"+sRowSplit);
            //将该内容输出到文件中
            outTxt.write(sbFileContent.toString().getBytes());
            mLogger.debug(sFileName+"文件生成成功.");
            result.result_code = 0;
            result.result_desc = "文件生成成功";
            return result;
        }
        catch (Exception ex) {
            // Any failure, including an unwritable path, gives -1 and is logged only at debug
            // level; the file may already have been created by FileOutputStream.
            mLogger.debug("文件生成异常",ex);
            result.result_code = -1;
            result.result_desc = "文件生成异常";
            return result;
        }
        finally {
            if (outTxt != null) {
                // A close failure is swallowed so it cannot replace the result already returned by
                // the try or catch block.
                try {
                    outTxt.close();
                } catch (Exception ex) {
                    //关闭失败时忽略
                }
            }
        }
    }
    /**
     * 函数名称：getArrayByXls
     * 功能：根据传入的Xls文件，生成二维数组
     * 参数：byte[] bContent          文件内容
     *       int sheetIndex           当前的sheet索引
     * 返回：String[][] aaXls
     */
    public static String[][] getArrayByXls(byte[] bContent, int sheetIndex) {
        mLogger.debug("Begin getArrayByXls...");

        try{
            //判断bContent是否为空
            if (bContent==null){
                mLogger.debug("传入的文件内容为空");
                return null;
            }
            ByteArrayInputStream bis = new ByteArrayInputStream(bContent);
            // The bytes are parsed before the index is checked, so unreadable content ends in the
            // outer catch and returns null whatever the index is.
            Workbook workBook =Workbook.getWorkbook(bis);
            //判断当前的索引是否存在
            if (sheetIndex<0){
                mLogger.debug("输入的文件的sheet小于0,请检查.");
                return null;
            }
            // Valid indexes run from 0 to the sheet count minus 1, so a workbook with 3 sheets
            // rejects index 3.
            if (workBook.getNumberOfSheets()<=sheetIndex){
                mLogger.debug("输入的文件的sheet大于文件的sheet个数,请检查.");
                return null;
            }
            //获取文件对象，和行数列数
            Sheet sheet = workBook.getSheet(sheetIndex);
            int iRow = sheet.getRows();
            int iCol = sheet.getColumns();
            mLogger.debug("传入文件的行数="+iRow+",列数="+iCol);
            //申请空间
            String[][] aaXls = new String[iRow][iCol];
            mLogger.debug("开始将文件转换为二维数组...");
            //循环遍历转换文件
            for (int i=0;i< iRow;i++){
                for (int j=0;j< iCol;j++){
                    try{
                        // jxl takes the column first and the row second, the reverse of the
                        // array's [row][column] order.
                        Cell cell = sheet.getCell(j,i);
                        aaXls[i][j] = cell.getContents();
                    }
                    catch (Exception ex1) {
                        //读取单元格异常时，将该单元格的值补为空
                        aaXls[i][j] = "";
                    }
                }
            }
            mLogger.debug("转换后的二维数组长度:"+aaXls.length);
            return aaXls;
        }
        catch (Exception ex) {
            mLogger.debug("从XLS文件中获取一个二维数组异常",ex);
            return null;
        }
    }
    /**
     * 功能：计算持久时间
     * @param dtBegin:初始时间
     * @return
     */
    public static String getPersistTime(Date dtBegin) {
        String sPersistTime ="0";
        try{
            Date dtEnd = DateTime.getDate() ;
            //单位:毫秒
            long lPersistTime = dtEnd.getTime()-dtBegin.getTime();
            sPersistTime =Long.toString(lPersistTime);
            return sPersistTime;
        }
        catch( Exception ex ){
            return sPersistTime ;
        }
    }

    /**
     * 功能：补零对齐
     * @param srcSeq
     * @return
     */
    public static String getReqSeq(String srcSeq) {
        // Left-pads with zeros to 12 characters, so "123" becomes "000000000123"; a value of 12 or
        // more characters comes back unchanged and is never cut, and null throws
        // NullPointerException at the length call.
        String sDestSeq ="";
        sDestSeq = sDestSeq + srcSeq ;
        int iLen = srcSeq.length() ;
        if( iLen<12 ){
            int i=0;
            for( i=0 ; i<12-iLen ; i++ )
                sDestSeq = "0" + sDestSeq ;
            return sDestSeq ;
        }
        return sDestSeq ;
    }


    /**
     * 功能：状态转换
     * @param iResultCode
     * @return
     */
    public static String getResultCode( int iResultCode ){
        // A zero code yields TagMgr's false tag and any other code its true tag, so the initial
        // "0" is always overwritten.
        String sResultCode = "0";
        if( iResultCode == 0 ){     //正常操作
            sResultCode = TagMgr.getFalseTag() ;
        }
        else{     //操作不成功
            sResultCode = TagMgr.getTrueTag() ;
        }
        return sResultCode ;
    }
    /**
     * 功能：判断传入参数是否为空
     * @param sSourceStr
     * @return
     */
    public static boolean isEmpty(String sSourceStr){
        boolean bIsNull = false ;
        if( sSourceStr == null || sSourceStr .length() == 0 ){
            bIsNull = true ;
        }
        return bIsNull ;
    }
    /**
     * 功能：判断传入参数是否表示全部（为空或为"-1"）
     * @param sSourceStr
     * @return
     */
    public static boolean isQueryAll(String sSourceStr){
        boolean bIsNull = false ;
        // Null, empty, or exactly equal to Constant.SEARCH_COND_ALL all count as no filter; the
        // comparison is case-sensitive.
        if( sSourceStr == null || sSourceStr .length() == 0 || sSourceStr.equals(Constant.SEARCH_COND_ALL)){
            bIsNull = true ;
        }
        return bIsNull ;
    }
}
