<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:param name="oid"/>
  <xsl:template match="/">
    <html><head><title>SNMP Trap Destination</title></head><body>
      <h1>SNMP Trap Destination</h1>
      <xsl:if test="$oid != ''"><xsl:call-template name="status"/></xsl:if>
      <xsl:if test="not($oid != '' and not(//SNMPTrapObj))">
        <xsl:variable name="t" select="//SNMPTrapObj"/>
      <form method="post" action="{$submit}SetDRSCSNMPTrap">
        <xsl:if test="$t"><input type="hidden" name="ModeUpdSNMPTrap" value="ModeUpdate"/><input type="hidden" name="oid" value="{$oid}"/></xsl:if>
        <xsl:if test="not($t)"><input type="hidden" name="ModeUpdSNMPTrap" value="ModeAdd"/></xsl:if>
        <table>
          <tr><td>Enabled</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'enableSNMPTraps'"/><xsl:with-param name="on" select="not($t) or $t/TrapsEnable = 'true'"/></xsl:call-template></td></tr>
          <tr><td>Destination</td><td><xsl:call-template name="ip"><xsl:with-param name="name" select="'TrapsIPAddressBox'"/><xsl:with-param name="value" select="$t/TrapDestIPAddr"/></xsl:call-template></td></tr>
          <tr><td>Community</td><td><input name="TrapsCommunity" value="{$t/SNMPCommunity}"/></td></tr>
          <tr><td>Filters</td><td><xsl:call-template name="filters"><xsl:with-param name="drs" select="$t/DRSCTrapsFilters"/><xsl:with-param name="sys" select="$t/SystemTrapsFilters"/></xsl:call-template></td></tr>
        </table>
        <input type="submit" value="Apply"/>
      </form>
      </xsl:if>
      <p><a href="{$plugin}DRSCConfigureSNMPTraps">SNMP trap destinations</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
