package com.sysabex.abi.process.step.common;

public class CheckSiebelOrderStep {
}
