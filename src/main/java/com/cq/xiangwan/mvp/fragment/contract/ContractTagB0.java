/*
 * Public interface without methods, so any class may implement it freely.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagB0 {
}
