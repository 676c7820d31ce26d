/*
 * Enumerates the user actions that can be recorded while browsing cases, designers, products and
 * quotations. Each constant carries a display label and a category string, both fixed through the
 * private constructor and read back through the two getters.
 */
package com.fendanex.acorn.event;

public enum UserEventType
{
    ViewCollectionFromHome("从首页进入案例详情","Collection"),
    ViewCollectionFromDesigner("从设计师主页进入案例详情","Collection"),
    ViewGoods("看商品","Product"),
    GotoTB("点击进入淘宝","Product"),
    ViewDesignerFromHome("从首页进入设计师主页","Designer"),
    ViewDesignerFromCollectionDetail("从案例详情进入设计师主页","Designer"),
    ViewDesignerFromMyFollow("从我的关注进入设计师主页","Designer"),
    ContactDesigner("联系设计师","Designer"),
    FollowDesigner("关注设计师","Designer"),
    UnfollowDesigner("取消关注设计师","Designer"),

    ViewLeaderQuotation("看全包方案","LeaderQuotation"),
    Order("进预约确认页","LeaderQuotation"),
    ConfirmOrder("确认预约","LeaderQuotation"),
    ContactTeamLeader("联系施工队长","TeamLeader");
    ;

    /**
     * The first argument becomes the label returned by getName and the second the category
     * returned by getParameterName; several constants share one category.
     */
    private UserEventType(String name,String parameterName)
    {
        this.name=name;
        this.parameterName=parameterName;
    }

    private String name;

    public String getName()
    {
        return name;
    }

    public String getParameterName()
    {
        return parameterName;
    }

    private String parameterName;


}
