<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="../../drsc/common/d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Out-of-Band Access</title></head><body>
      <h1>Out-of-Band Access</h1>
      <xsl:call-template name="status"/>
      <table border="1">
        <tr><td>NICEnable</td><td><xsl:value-of select="//RSCSummary/NICEnable"/></td></tr>
        <tr><td>IPAddress</td><td><xsl:value-of select="//RSCSummary/IPAddress"/></td></tr>
        <tr><td>DialInEnable</td><td><xsl:value-of select="//RSCSummary/DialInEnable"/></td></tr>
      </table>
      <ul>
        <li><a href="{$plugin}DRSCNetwrk">Network</a></li>
        <li><a href="{$plugin}DRSCModem">Modem</a></li>
        <li><a href="{$plugin}DRSCDialInUsers">Dial-in users</a></li>
        <li><a href="{$plugin}DRSCDemandDialOutUsers">Demand dial-out</a></li>
        <li><a href="{$plugin}DRSCUsers">Users</a></li>
        <li><a href="{$plugin}DRSCConfigureSNMPTraps">SNMP traps</a></li>
      </ul>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
