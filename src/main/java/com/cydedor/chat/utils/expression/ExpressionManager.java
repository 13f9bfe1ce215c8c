/*
 * Lazily created single holder of the expression loaders. Each loader is built once along with the
 * manager, so all callers of getInstance share the same loader instances and their state, such as
 * BaiduExpressionLoader's expressions map.
 */
package com.cydedor.chat.utils.expression;

import com.cydedor.chat.utils.expression.baidu.BaiduExpressionLoader;
import com.cydedor.chat.utils.expression.local.LocalExpression;
import com.cydedor.chat.utils.expression.sogou.SogouExpression;

/**
 * 表情管理
 */
public final class ExpressionManager {
    private static ExpressionManager ourInstance;
    public String path;
    public int index = 0;
    public SogouExpression sogouLoader = new SogouExpression();
    public BaiduExpressionLoader baiduLoader = new BaiduExpressionLoader();
    public LocalExpression otherLoader = new LocalExpression();
    public NullExpression nullLoader = new NullExpression();

    public static ExpressionManager getInstance() {
        // The instance is created on the first call, and later calls return that same instance.
        if (ourInstance == null) {
            ourInstance = new ExpressionManager();
        }
        return ourInstance;
    }

    private ExpressionManager() {

    }
}
