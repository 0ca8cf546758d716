// Stand-in for com.fgc.http (not served): the outcome of a request.
package com.fgc.http.protocal;

public class Response {
    public enum State {
        OK, FAILED
    }

    protected State responseState = State.OK;

    public State getResponseState() {
        return responseState;
    }

    public void setResponseState(State responseState) {
        this.responseState = responseState;
    }
}
