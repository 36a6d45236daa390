<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="../../drsc/common/d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Network</title></head><body>
      <h1>Network</h1>
      <xsl:call-template name="status"/>
      <form method="post" action="{$submit}SetDRSCNetwork">
        <table>
          <tr><td>NIC enabled</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'EnableNIC'"/><xsl:with-param name="on" select="//NICEnable = 'true'"/></xsl:call-template></td></tr>
          <tr><td>Use DHCP</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'EnableDHCPNIC'"/><xsl:with-param name="on" select="//NICUseDHCP = 'true'"/></xsl:call-template></td></tr>
          <tr><td>IP address</td><td><xsl:call-template name="ip"><xsl:with-param name="name" select="'IPAddressBox'"/><xsl:with-param name="value" select="//IPAddress"/></xsl:call-template></td></tr>
          <tr><td>Subnet mask</td><td><xsl:call-template name="ip"><xsl:with-param name="name" select="'SubnetAddrBox'"/><xsl:with-param name="value" select="//SubnetMask"/></xsl:call-template></td></tr>
          <tr><td>Gateway</td><td><xsl:call-template name="ip"><xsl:with-param name="name" select="'GatewayAddrBox'"/><xsl:with-param name="value" select="//Gateway"/></xsl:call-template></td></tr>
          <tr><td>MAC address</td><td><xsl:value-of select="//MACAddress"/></td></tr>
          <tr><td>Dial-in enabled</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'EnableDialIn'"/><xsl:with-param name="on" select="//DialInEnable = 'true'"/></xsl:call-template></td></tr>
          <tr><td>Dial-in DHCP</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'EnableDHCPDialIn'"/><xsl:with-param name="on" select="//DialUpDialInDHCPEnable = 'true'"/></xsl:call-template></td></tr>
          <tr><td>Dial-in base IP address</td><td><xsl:call-template name="ip"><xsl:with-param name="name" select="'BaseIPAddrBox'"/><xsl:with-param name="value" select="//BaseIPAddr"/></xsl:call-template></td></tr>
          <tr><td>Dial-in authentication</td><td><select name="DialInAuthentication"><xsl:call-template name="option"><xsl:with-param name="value" select="'PAP'"/><xsl:with-param name="current" select="//DialUpDialInAuthType"/></xsl:call-template><xsl:call-template name="option"><xsl:with-param name="value" select="'CHAP'"/><xsl:with-param name="current" select="//DialUpDialInAuthType"/></xsl:call-template></select></td></tr>
          <tr><td>SMTP (e-mail) enabled</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'EnableSMTP'"/><xsl:with-param name="on" select="//RHostSMTPEnable = 'true'"/></xsl:call-template></td></tr>
          <tr><td>SMTP server</td><td><xsl:call-template name="ip"><xsl:with-param name="name" select="'SMTPAddrBox'"/><xsl:with-param name="value" select="//SMTPAddr"/></xsl:call-template></td></tr>
        </table>
        <input type="submit" value="Apply"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
