<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>SNMP Trap Destinations</title></head><body>
      <h1>SNMP Trap Destinations</h1>
      <xsl:call-template name="status"/>
      <table border="1">
        <tr><th>Destination</th><th>Community</th><th>Enabled</th><th>Actions</th></tr>
        <xsl:for-each select="//SNMPTrapObj">
          <tr>
            <td><a href="{$plugin}DRSCGetSNMPTrap&amp;oid={@oid}"><xsl:value-of select="TrapDestIPAddr"/></a></td>
            <td><xsl:value-of select="SNMPCommunity"/></td>
            <td><form method="post" action="{$submit}SetDRSCSNMPTrapEnable"><xsl:value-of select="TrapsEnable"/> <input type="hidden" name="oid" value="{@oid}"/><input type="hidden" name="EnableTrap" value="{TrapsEnable != 'true'}"/><input type="submit" value="Change"/></form></td>
            <td><a href="{$plugin}TestDRSCSMNPTrap&amp;oid={@oid}">Test</a> <form method="post" action="{$submit}SetDRSCSNMPTrap"><input type="hidden" name="ModeUpdSNMPTrap" value="ModeRemove"/><input type="hidden" name="oid" value="{@oid}"/><input type="submit" value="Remove"/></form></td>
          </tr>
        </xsl:for-each>
      </table>
      <p><a href="{$plugin}DRSCGetSNMPTrap">Add a destination</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
