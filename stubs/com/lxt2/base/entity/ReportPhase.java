// lxt2 stand-in: report phases.
package com.lxt2.base.entity;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum ReportPhase
{
    PROCED(4);

    private final int phaseCode;
}
