/*
 * Memberless public interface: any class can implement it without new methods.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagJ {
}
