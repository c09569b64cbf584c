package com.cq.xiangwan.mvp.fragment.contract;

/**
 * 空合约 5
 */

public interface EmptyContractFive {}
