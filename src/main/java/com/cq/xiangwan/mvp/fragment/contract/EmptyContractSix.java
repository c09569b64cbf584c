package com.cq.xiangwan.mvp.fragment.contract;

/**
 * 空合约 6
 */

public interface EmptyContractSix {}
