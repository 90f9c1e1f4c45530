package com.lanvelix.cbframework.common.exception;

/**
 * 
 * @ClassName: CBInvalidTypeException
 * @Description: 无效类型异常类
 * 
 */
public class CBInvalidTypeException extends CBException
{

    private static final long serialVersionUID = 1L;

    /**
     * @param e
     *            异常
     * @param content
     *            描述内容
     */
    public CBInvalidTypeException(CBException e, String content)
    {
        // Appends e's messages after content; getMessage still returns content.
        super(e, content);
    }

    /**
     * @param e
     *            异常
     * @param content
     *            描述内容
     */
    public CBInvalidTypeException(Exception e, String content)
    {
        // Keeps e only for its stack trace; content becomes the sole message.
        super(e, content);
    }

    /**
     * @param content
     *            描述信息
     */
    public CBInvalidTypeException(String content)
    {
        super(content);
    }

}
