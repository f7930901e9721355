/*
 * An abstract class with no members: it adds no state or behaviour and cannot be instantiated
 * directly.
 */
package business.resmgr.om;

public abstract class ResQueryCond {
}
