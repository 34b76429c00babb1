// Stand-in for QuickSDK (sign-in, billing and extension functions), which is not here.
package com.quicksdk.entity;

public class OrderInfo {
    public String cpOrderID, goodsName, goodsDesc, goodsID, extrasParams;
    public int count;
    public double price, amount;

    public void setCpOrderID(String s) { cpOrderID = s; }
    public void setGoodsName(String s) { goodsName = s; }
    public void setGoodsDesc(String s) { goodsDesc = s; }
    public void setGoodsID(String s) { goodsID = s; }
    public void setExtrasParams(String s) { extrasParams = s; }
    public void setCount(int n) { count = n; }
    public void setPrice(double d) { price = d; }
    public void setAmount(double d) { amount = d; }
}
