/*
 * Lets a page supply its own name string through one getter.
 */
package com.fendanex.acorn;

public interface UmengPageProvider {
    /**
     * 该方法用于提供页面名称
     * @return 页面名称
     */
    public String getUmengPageName();
}
