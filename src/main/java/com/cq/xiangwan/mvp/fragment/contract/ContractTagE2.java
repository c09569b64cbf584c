/*
 * Public interface with an empty body, imposing no methods on implementers.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagE2 {
}
