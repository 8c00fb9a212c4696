/*
 * Stand-in for the in-app billing service interface (IInAppBillingService, shipped by the store app,
 * served by no registry). The code only holds it as a field type, so no service is ever bound and
 * billing answers unpaid.
 */
package com.a.a.a;

public interface a {
}
