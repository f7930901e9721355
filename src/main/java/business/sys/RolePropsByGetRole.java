/*
 * Immutable holder of one ROLE_ID value read by SysMgr.getRole.
 */
package business.sys;

/**
 * 操作员的一个岗位(角色)
 */
public class RolePropsByGetRole {
    private String id;

    public RolePropsByGetRole(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
