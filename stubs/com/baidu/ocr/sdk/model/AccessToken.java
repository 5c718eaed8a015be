// Stand-in for the Baidu OCR SDK (not served by any registry): the token type this app names.
// None is ever issued here, as there is no OCR server.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
