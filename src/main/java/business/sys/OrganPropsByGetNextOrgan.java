package business.sys;

/**
 * 下级机构列表中的一个机构，属性同按机构ID取得的机构信息
 */
public class OrganPropsByGetNextOrgan extends OrganPropsByGetOrganByOrgId {
}
