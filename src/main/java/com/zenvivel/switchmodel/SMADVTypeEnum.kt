package com.zenvivel.switchmodel

/**
 * Ad platforms that a switch's uadSdkSort lists, e.g. "csj,gdt"; names match case-insensitively.
 */
enum class SMADVTypeEnum {
    CSJ, CSJMORE, GDT, KS, HUAWEI
}
