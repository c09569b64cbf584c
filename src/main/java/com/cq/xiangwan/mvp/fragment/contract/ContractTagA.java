/*
 * Declares an empty public interface, so implementing classes owe no methods.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagA {
}
