/*
 * Maps numeric error codes to fixed Chinese user messages: network unavailable, link closed, send
 * failure, authentication failure, timeout, disconnection, weak signal and connect failure. Any
 * other code, positive ones included, yields a generic other-error message.
 */
package com.wellebex.sdk.net.api.error;

public final class ErrorMessages
{
  public static String getErrorMessage(int errorCode)
  {
    String errorMes = null;
    switch (errorCode) {
    case -101:
      errorMes = "网络不可用!";
      break;
    case -1:
      errorMes = "数据连接关闭";
      break;
    case 0:
      errorMes = "发送失败请重试！";
      break;
    case -106:
      errorMes = "与服务器认证失败";
      break;

    case -10200:
      errorMes = "网络超时，请稍后重试！";
      break;
    case -10300:
      errorMes = "网络断开，请稍后重试！";
      break;
    case -10400:
      errorMes = "无网络信号或者网络信号不稳定，请稍后重试！";
      break;
    case -10500:
      errorMes = "网络无法连接成功，请稍后重试！";
      break;
    default:
      errorMes = "其他错误！";
    }

    return errorMes;
  }
}
