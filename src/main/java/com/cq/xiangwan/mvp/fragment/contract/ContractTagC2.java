/*
 * Declares no members, so implementing this interface adds only a type.
 */
package com.cq.xiangwan.mvp.fragment.contract;

public interface ContractTagC2 {
}
