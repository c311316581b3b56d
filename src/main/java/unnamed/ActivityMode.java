/*
 * A one-value enum of activity modes; Normal is its only constant.
 */
package unnamed;

public enum ActivityMode { Normal }
