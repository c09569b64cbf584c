/*
 * Public interface with an empty body and no methods for implementers.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagP{
}
