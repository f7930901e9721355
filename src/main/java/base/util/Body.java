/*
 * Holds a service request body as a string matrix plus an optional attached body, which can carry
 * another attachment in turn, forming a chain.
 */
package base.util;

import java.io.Serializable;

/**
 * 服务调用的消息体：aaBody为输入参数，attachBody为附属消息体
 */
public class Body implements Serializable {
    private String[][] aaBody;
    private Body attachBody;

    public Body() {
    }

    public void setBody(String[][] aaBody) {
        this.aaBody = aaBody;
    }

    /**
     * 一维消息体作为一行
     */
    public void setBody(String[] aBody) {
        // Null stays null instead of becoming an empty row; the given array is wrapped, not
        // copied.
        this.aaBody = aBody == null ? null : new String[][] { aBody };
    }

    /**
     * 单个值作为一行一列
     */
    public void setBody(String sBody) {
        // Even a null value becomes one row with a single null cell.
        this.aaBody = new String[][] { { sBody } };
    }

    public String[][] getBody() {
        return aaBody;
    }

    public void setAttachBody(Body attachBody) {
        this.attachBody = attachBody;
    }

    public Body getAttachBody() {
        return attachBody;
    }
}
