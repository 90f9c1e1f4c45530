/*
 * Exception that keeps an ordered list of messages and an optional underlying exception. Each
 * constructor records its own message first; wrapping another CBException appends that one's
 * messages after it, so getMessage gives the newest message and getErrorList the whole chain.
 * printStackTrace prints the underlying exception's trace when one is held.
 */
package com.lanvelix.cbframework.common.exception;

import java.util.Collection;
import java.util.Vector;

/**
 * 框架异常类
 * 
 */
public class CBException extends Exception
{
   
    private static final long serialVersionUID = 1L;
    /**
     * 原始异常
     */
    private Exception sourceException;

    /**
     * 所有异常信息的一个列表集合
     */
    private Vector errorList = new Vector();

    /**
     * 构造函数，通过一个CBException和异常信息构造一个CBException<br>
     * 构造此exception时，会将原始exception中errorList中的异常信息合并到当前exception中
     * 
     * @param baseException
     *            组件中的异常原型，该异常中的错误信息作为应用错误信息，合并到当前异常中
     * @param errmsg
     *            主要异常描述
     */
    public CBException(CBException baseException, String errmsg)
    {
        // Puts errmsg first in errorList, which is what getMessage returns.
        this(errmsg);

        // 将原始异常中的所有错误信息合并到当前异常中
        errorList.addAll(baseException.getErrorList());

        // After this(errmsg) the list has one entry and sourceException is null, so size 2 means
        // the wrapped exception held exactly one message. E.g. wrapping CBException("a") with "b"
        // gives [b, a] and keeps the inner exception; wrapping that with "c" gives [c, b, a] and
        // takes over the inner exception's source.
        if (sourceException == null && errorList.size() == 2)
        {
            // 原始异常只有一条错误信息时，直接持有该原始异常
            sourceException = baseException;
        } else
        {
            // 否则持有原始异常的原始异常
            sourceException = baseException.sourceException;
        }

    }

    /**
     * 构造函数，通过一个Exception和异常信息构造一个CBException<br>
     * 
     * @param baseException
     *            原始异常（例如java.lang.NullPointerException)
     * @param errmsg
     *            异常信息
     */
    public CBException(Exception baseException, String errmsg)
    {
        // Plain exceptions carry no message list; only the given errmsg is recorded and the
        // exception itself is kept as the source.
        this(errmsg);
        sourceException = baseException;
    }

    /**
     * 构造函数，通过异常信息构造一个CBException<br>
     * 
     * @param errmsg
     *            异常信息
     */
    public CBException(String errmsg)
    {
        errorList.add(errmsg);
    }

    /**
     * 获取当前异常的所有错误信息<br>
     * 
     * @return 错误信息列表
     */
    public Collection getErrorList()
    {
        // Returns the internal Vector itself, newest message first.
        return errorList;
    }

    /**
     * 覆盖父类的getMessage方法，返回当前CBException的主要异常信息<br>
     * 
     * @return 异常信息
     */
    @Override
    public String getMessage()
    {
        return (String) errorList.firstElement();
    }

    /**
     * 覆盖父类的printStackTrace方法，有原始异常时打印原始异常的堆栈信息<br>
     * 
     */
    @Override
    public void printStackTrace()
    {
        // With no source, the trace is this exception's own; otherwise it is the source's, which
        // may be the innermost CBException or a plain exception.
        if (sourceException == null)
        {
            super.printStackTrace();
        } else
        {
            sourceException.printStackTrace();
        }
    }
}
