package com;

/**
 * 标记接口：宿主 Context 实现它时，下拉刷新头使用白色动画
 */
public interface WhiteRefreshHost {
}
