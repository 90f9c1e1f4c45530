package com.lanvelix.cbframework.common.exception;

/**
 * 
 * @ClassName: CBIOException
 * @Description: IO异常类
 * 
 */
public class CBIOException extends CBException
{

    private static final long serialVersionUID = 1L;

    /**
     * @param e
     *            异常
     * @param content
     *            描述内容
     */
    public CBIOException(CBException e, String content)
    {
        // Appends e's messages after content; printStackTrace may show e or e's own source.
        super(e, content);
    }

    /**
     * @param e
     *            异常
     * @param content
     *            描述内容
     */
    public CBIOException(Exception e, String content)
    {
        // Keeps e for printStackTrace without copying its message.
        super(e, content);
    }

    /**
     * @param content
     *            描述信息
     */
    public CBIOException(String content)
    {
        super(content);
    }

}
