/*
 * Serializable record of one acceptance, held in public fields: the function, the home city,
 * county, area and organ, the acceptor's location and name, and the acceptance time.
 */
package business.util.accept;

import java.io.Serializable;
import java.util.Date;

/**
 * 受理流水
 */
public class AcceptFlowBean implements Serializable {
    public String function_id;
    public String home_city;
    public String home_county;
    public String home_area;
    public String home_org_id;
    public String acceptor_city;
    public String acceptor_county;
    public String acceptor_area;
    public String acceptor_org_id;
    public String operator_name;
    public Date accept_time;
}
