package com.seltetix.leyou.bean;

/* 分类列表：与新闻列表同样的数据 */
public class HomeClassifyListBean extends HomeListBean {
}
