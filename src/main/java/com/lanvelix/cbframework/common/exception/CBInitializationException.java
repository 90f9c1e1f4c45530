package com.lanvelix.cbframework.common.exception;

/**
 * 
 * @ClassName: CBInitializationException
 * @Description: 初始化异常类
 * 
 */
public class CBInitializationException extends CBException
{

    private static final long serialVersionUID = 1L;

    /**
     * @param e
     *            异常
     * @param content
     *            描述内容
     */
    public CBInitializationException(CBException e, String content)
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
    public CBInitializationException(Exception e, String content)
    {
        // Keeps e only for its stack trace; content becomes the sole message.
        super(e, content);
    }

    /**
     * @param content
     *            描述信息
     */
    public CBInitializationException(String content)
    {
        super(content);
    }

}
