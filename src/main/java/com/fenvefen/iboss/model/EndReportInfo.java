/*
 * Read-only contract for the zone, role and end-scene place that an end-of-session report carries.
 */
package com.fenvefen.iboss.model;

public interface EndReportInfo
{
  int getZoneId();

  String getZoneName();

  int getRoleId();

  String getRoleName();

  String getEndScenePlace();
}
