package com.lanvelix.cbframework.common.exception;

/**
 * 
 * @ClassName: CBLoadMenuException
 * @Description: 加载菜单异常类
 * 
 */
public class CBLoadMenuException extends CBException
{

    private static final long serialVersionUID = 1L;

    /**
     * @param e
     *            异常
     * @param content
     *            描述内容
     */
    public CBLoadMenuException(CBException e, String content)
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
    public CBLoadMenuException(Exception e, String content)
    {
        // Keeps e only for its stack trace; content is the sole message.
        super(e, content);
    }

    /**
     * @param content
     *            描述信息
     */
    public CBLoadMenuException(String content)
    {
        super(content);
    }

}
