package com.lanvelix.cbframework.common.exception;

/**
 * 
 * @ClassName: CBCommunicationException
 * @Description: 通信异常类
 * 
 */
public class CBCommunicationException extends CBException
{

    private static final long serialVersionUID = 1L;

    /**
     * @param e
     *            异常
     * @param content
     *            描述内容
     */
    public CBCommunicationException(CBException e, String content)
    {
        // The wrapped exception's messages follow content in the error list, so getMessage still
        // returns content.
        super(e, content);
    }

    /**
     * @param e
     *            异常
     * @param content
     *            描述内容
     */
    public CBCommunicationException(Exception e, String content)
    {
        // e is kept only for printStackTrace; its message is not added to the error list.
        super(e, content);
    }

    /**
     * @param content
     *            描述信息
     */
    public CBCommunicationException(String content)
    {
        super(content);
    }

}
