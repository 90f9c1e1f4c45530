package com.lanvelix.cbframework.common.exception;

/**
 * 
 * @ClassName: CBParseException
 * @Description: 解析异常类
 * 
 */
public class CBParseException extends CBException
{

    private static final long serialVersionUID = 1L;

    /**
     * @param e
     *            异常
     * @param content
     *            描述内容
     */
    public CBParseException(CBException e, String content)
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
    public CBParseException(Exception e, String content)
    {
        // Keeps e only for its stack trace; content is the sole message.
        super(e, content);
    }

    /**
     * @param content
     *            描述信息
     */
    public CBParseException(String content)
    {
        super(content);
    }

}
