// Stand-in for com.fgc.http (not served): stops a running request.
package com.fgc.http.protocal;

public interface Controller {
    void stop();
}
