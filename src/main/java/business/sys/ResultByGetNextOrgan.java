/*
 * Pairs a return code with the organs found. SysMgr.getAllNextOrgan leaves organs null both on
 * failure and when no organ matched.
 */
package business.sys;

/**
 * 取下级机构的结果：cgiRet为0表示成功
 */
public class ResultByGetNextOrgan {
    private int cgiRet;
    private OrganPropsByGetNextOrgan[] organs;

    public ResultByGetNextOrgan(int cgiRet, OrganPropsByGetNextOrgan[] organs) {
        this.cgiRet = cgiRet;
        this.organs = organs;
    }

    public int getCgiRet() {
        return cgiRet;
    }

    public OrganPropsByGetNextOrgan[] getOrgans() {
        return organs;
    }
}
