/*
 * Memberless public interface; implementing classes gain only this added type.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagQ2 {
}
