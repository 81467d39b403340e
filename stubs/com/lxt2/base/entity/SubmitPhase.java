// lxt2 stand-in: submit phases.
package com.lxt2.base.entity;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum SubmitPhase
{
    RECVED(1);

    private final int phaseCode;
}
