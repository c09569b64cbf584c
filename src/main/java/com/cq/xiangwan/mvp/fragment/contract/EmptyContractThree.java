package com.cq.xiangwan.mvp.fragment.contract;

/**
 * 空合约 3
 */

public interface EmptyContractThree {}
