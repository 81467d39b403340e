// lxt2 stand-in: the msg id maker.
package com.lxt2.mtprocess;

public interface IMsgIdUtil
{
    String msgString();
}
