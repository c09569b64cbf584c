package com.cq.xiangwan.mvp.fragment.contract;

/**
 * 空合约 4
 */

public interface EmptyContractFour {}
